/*
 * Shows a measuring scene that fills the screen in a WorldView, with one Latar per specimen index.
 * mulai builds a Latar whose hooks work as follows: "play again" moves to the next index and wraps
 * at SettingNilai.MaxLevel, "input result" opens a number dialog, and exit finishes the activity.
 * The dialog's OK passes the typed text to nilai, which parses it, compares it with
 * latar.getAnswer() and grades it in a toast using SettingNilai's limits. The back key goes
 * through the same exit hook. The WorldView must be made before any Latar, because it gives the
 * engine the asset source.
 */
package com.velterex.depthmicrometer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velterex.databasescore.SettingNilai;
import com.velterex.greenfoot.WorldView;

import java.util.Locale;

/**
 * The measuring screen: one Latar the size of the screen per specimen, shown in a WorldView.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Product ids for the no-ads purchase and the monthly subscription; the splash-screen tests
     * stock and buy these exact ids.
     */
    public static String inappid = "depthmicrometer.noads";
    public static String subappid = "depthmicrometer.noads.monthly";

    private WorldView view;
    /**
     * Package-visible: tests in this package read the current specimen and its answer through it.
     */
    Latar latar;
    /**
     * Index of the shown specimen; the modulo in onPlayAgain keeps it in 0 to MaxLevel - 1.
     */
    private int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist first: it gives the engine the assets that the actors load.
        view = new WorldView(this);
        setContentView(view);
        // Every launch starts at specimen 0.
        mulai(0);
    }

    /**
     * Shows a fresh Latar with specimen id, its hooks wired to this activity.
     */
    private void mulai(int id) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Stored before the Latar exists, because onPlayAgain reads it later to pick the next
        // index.
        level = id;
        latar = new Latar(dm.widthPixels, dm.heightPixels) {
            @Override
            public void onPlayAgain() {
                // Wraps to the first specimen after the last one; if MaxLevel were 5, level 4
                // gives (4 + 1) % 5 = 0.
                mulai((level + 1) % SettingNilai.MaxLevel);
            }

            @Override
            public void inputResult() {
                tanyaJawaban();
            }

            @Override
            public void onExit() {
                finish();
            }
        };
        // Prepared before setWorld, so the first act cycle and draw already see the specimen's
        // parts.
        latar.prepare(level);
        // Replaces the shown world; from the next cycle the old Latar is neither drawn nor run.
        view.setWorld(latar);
    }

    private void tanyaJawaban() {
        final EditText input = new EditText(this);
        // Digits with a decimal point; no sign flag is set, so the keyboard offers no minus.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Depth read (mm)");
        alertDialog.setView(input);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only OK grades the answer; closing the dialog any other way grades nothing.
                nilai(input.getText().toString());
            }
        });
        alertDialog.show();
    }

    /**
     * Grades the depth read against the specimen's depth with SettingNilai's limits.
     */
    private void nilai(String jawaban) {
        double baca;
        try {
            // Trimmed first so stray spaces still parse; empty or non-numeric text throws, shows
            // the toast below and grades nothing.
            baca = Double.parseDouble(jawaban.trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter the depth you read", Toast.LENGTH_SHORT).show();
            return;
        }
        // Over and under count the same: 13.985 or 13.925 against 13.955 both give 0.030.
        double selisih = Math.abs(baca - latar.getAnswer());
        String hasil;
        // The limits are checked in this order, and the first one the difference falls within
        // gives the grade; past Bataso the grade is Wrong.
        if (selisih <= SettingNilai.Batas2) hasil = "Excellent";
        else if (selisih <= SettingNilai.Batas1) hasil = "Good";
        else if (selisih <= SettingNilai.Bataso) hasil = "Almost";
        else hasil = "Wrong";
        // Locale.US keeps a '.' decimal point on any device, and %.3f shows three places, as in
        // "13.955 mm".
        Toast.makeText(this, String.format(Locale.US, "%s. The depth is %.3f mm", hasil, latar.getAnswer()),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the Latar's exit hook, which mulai overrides to finish().
        latar.onExit();
    }
}
