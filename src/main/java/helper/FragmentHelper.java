package helper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

public final class FragmentHelper {
    public static a_2 beginTransaction(FragmentManager manager, FragmentManager host) {
        return new a_2(manager);
    }
}
