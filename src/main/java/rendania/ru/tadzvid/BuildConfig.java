package rendania.ru.tadzvid;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "rendania.ru.tadzvid";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "3.6.6";
}
