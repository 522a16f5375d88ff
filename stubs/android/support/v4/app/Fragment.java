// Stand-in for the support library's Fragment that ARouter 1.5.2 tests routes against; the app's fragments are AndroidX ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
