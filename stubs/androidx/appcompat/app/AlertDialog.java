// Stand-in for androidx.appcompat's AlertDialog, which no registry here serves: the framework's
// android.app.AlertDialog, so title, view, buttons and show are the framework's own.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
