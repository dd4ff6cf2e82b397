package unnamed;

import android.app.Application;

/**
 * The Application that the app's own Application extends.
 */
public class BaseApplication extends Application {
}
