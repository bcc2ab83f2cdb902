// Stand-in for the rewarded video ad SDK: no ad can be shown here, so every display reports that it
// failed and grants no reward.
package ads;

import android.content.Context;

public class RewardedAd {
    public interface Callback {
        void onResult(int position, boolean rewarded);
    }

    public void show(Context context, int position, Callback callback) {
        callback.onResult(position, rewarded());
    }

    protected boolean rewarded() {
        return false;
    }
}
