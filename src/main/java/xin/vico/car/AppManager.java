package xin.vico.car;

/**
 * The loan screens' name for the app's activity stack; getAppManager() returns the one shared
 * com.evdeno.tyhj.Utils.AppManager, so both parts of the app use a single stack.
 */
public class AppManager extends com.evdeno.tyhj.Utils.AppManager {

    private AppManager() {
    }
}
