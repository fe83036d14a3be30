// Stand-in helper shared by the ad SDK stand-ins in this module: the plain full-screen ad dialog.
package io.start.ad.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class FullScreenAd {

    private FullScreenAd() {
    }

    /** Opens a full-screen dialog of one solid colour over the activity; a tap closes it, and closing it runs onClose. */
    public static void show(Activity activity, int colour, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        View view = new View(activity);
        view.setBackgroundColor(colour);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
