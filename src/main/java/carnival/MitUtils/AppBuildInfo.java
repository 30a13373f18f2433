/*
 * Fixed build constants for a release, universal-flavor build, including the version code sent
 * with the app info request.
 */
package carnival.MitUtils;

public final class AppBuildInfo {
    public final static boolean DEBUG = false;

    public final static String APPLICATION_ID = "exito.photo.frame.glass";

    public final static String BUILD_TYPE = "release";

    public final static String FLAVOR = "universal";

    public final static int VERSION_CODE = 23;

    public final static String VERSION_NAME = "1.22";
}
