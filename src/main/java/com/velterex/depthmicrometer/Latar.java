/*
 * Game world that places the micrometer parts, the measured object and the buttons, then links the
 * parts so that dragging the bar moves them together. The object's value is read back as the
 * expected answer.
 */
package com.velterex.depthmicrometer;

import com.velterex.greenfoot.World;

public class Latar extends World {
    public static int HEIGHTSCREEN = 800;
    public static int WIDTHSCREEN = 1024;
    private Benda benda;
    private Batang batang;
    private Pegangan2 pegangan2;
    private BatangMini batangmini;
    private Scale scale;

    public Latar() {
        super(WIDTHSCREEN, HEIGHTSCREEN, 1, false);
    }

    /**
     * Overwrites the static screen size, so a later no-argument Latar uses these dimensions too.
     */
    public Latar(int width, int height) {
        super(width, height, 1, false);
        WIDTHSCREEN = width;
        HEIGHTSCREEN = height;
    }

    public void prepare(int id) {
        batangmini = new BatangMini();
        batang = new Batang();
        pegangan2 = new Pegangan2();
        scale = new Scale();
        benda = new Benda(id);
        Pertanyaan q = new Pertanyaan("How deep the slit on the object?");
        // Positions are offsets from the world centre, so the layout keeps its shape at any world
        // size.
        addObject(q, (int) (getWidth() * 0.5 - 100), (int) (getHeight() * 0.5 + 200));

        BtnClick btn = new BtnClick();
        addObject(btn, (int) (getWidth() * 0.5 - 290), (int) (getHeight() * 0.5 - 200));
        BtnAnswer btn2 = new BtnAnswer();
        addObject(btn2, (int) (getWidth() * 0.5 - 130), (int) (getHeight() * 0.5 - 200));
        addObject(scale, (int) (getWidth() * 0.5 + 235), (int) (getHeight() * 0.5 - 150));
        addObject(benda, (int) (getWidth() * 0.5 + 300), (int) (getHeight() * 0.5 + 100));
        addObject(batangmini, (int) (getWidth() * 0.5 - 166), (int) (getHeight() * 0.5 + 47));
        addObject(batang, (int) (getWidth() * 0.5 - 65), (int) (getHeight() * 0.5 + 44));
        addObject(pegangan2, (int) (getWidth() * 0.5 - 2), (int) (getHeight() * 0.5 + 45));
        batang.pegangan = pegangan2;
        pegangan2.batang = batang;
        // Offsets are taken after addObject, because only placed actors have coordinates; at 1024
        // by 800 the handle sits at 510, 445 and the bar at 447, 444, giving a handle offset of
        // 63, 1.
        batang.setPo(pegangan2.getX() - batang.getX(), pegangan2.getY() - batang.getY());
        batang.batangmini = batangmini;
        batang.setBo(batangmini.getX() - batang.getX(), batangmini.getY() - batang.getY());
        batang.scale = scale;
    }

    public void onPlayAgain() {

    }//onPlayAgain

    public void inputResult() {

    }//inputResult

    public void onExit() {

    }//onExit

    /**
     * Returns 0 before prepare has created the object.
     */
    public double getAnswer() {
        if (benda != null) {
            return benda.getValue();
        }
        return 0;
    }
}
