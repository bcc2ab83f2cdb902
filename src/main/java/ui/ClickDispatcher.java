package ui;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.media.task.MediaTask;
import com.bhutikhorrorstories.activity.MainActivity;
import fragment.ScreenFragment;

/**
 * The button of an empty view. Kinds 1 (OfflineMusicFragment) and 22 (DownloadActivity) go back to the
 * home screen; 2, 3 and 4 (albums, artists, the device's songs) and 25 (OfflineSongByActivity) load the list again.
 */
public final class ClickDispatcher implements View.OnClickListener {
    private final ComponentCallbacks target;
    private final int kind;

    public ClickDispatcher(ComponentCallbacks target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 22:
                Context context = target instanceof ScreenFragment ? ((ScreenFragment) target).requireActivity() : (Context) target;
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            case 25:
                new MediaTask(target, 6).execute();
                return;
            default:
                new MediaTask(target, kind - 1).execute();
        }
    }
}
