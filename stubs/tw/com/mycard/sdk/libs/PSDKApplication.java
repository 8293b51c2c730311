// Stand-in for MyCard's SDK application class (billing, not had here): a plain Application.
package tw.com.mycard.sdk.libs;

import android.app.Application;

public class PSDKApplication extends Application {
}
