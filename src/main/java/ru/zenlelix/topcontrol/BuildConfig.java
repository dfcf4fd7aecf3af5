package ru.zenlelix.topcontrol;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "demo.rtds.team";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rtdsDemo";
  public static final int VERSION_CODE = 1868;
  public static final String VERSION_NAME = "2.4.1868";
  public static final String DEFAULT_TASKS_TAB = "available";
  public static final String DEFAULT_TASKS_VIEW = "map";
  public static final String FLAVOR_api = "demo";
  public static final String FLAVOR_resourses = "rtds";
  public static final String LOGS_API = "https://logs.example/";
  public static final String LOGS_TOKEN = "YOUR_LOGS_TOKEN";
  public static final String LOGIN = "";
  public static final String PASSWORD = "";
  public static final String UPDATES_BASE_URL = "http://files.updates.example/android/";
  public static final String MASTER_API = "https://master.example/";
  public static final String WEB_VIEW_URL = "https://master.example/";
  public static final String MEDIA_FOLDER_NAME = "TopControl/dataSolution/";
  public static final float DISTANCE_BETWEEN_POINTS = 500.0F;
  public static final long INTERVAL_BETWEEN_POINTS = 10000L;
  public static final long TIME_BETWEEN_TRACK_SENDING = 15L;
  public static final String APP_TYPE = "";
}
