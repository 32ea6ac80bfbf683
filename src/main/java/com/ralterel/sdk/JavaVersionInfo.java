package com.ralterel.sdk;

/**
 * Java version information.
 */
public final class JavaVersionInfo {

  /** The major version number of the Java runtime. */
  public static final int javaMajorVersion = determineMajorJavaVersion();

  /**
   * Parses "1.8.0_x" as 8 and "17.0.2" as 17; returns 6 when nothing parses.
   */
  private static int determineMajorJavaVersion() {
        String geiVersionString = System.getProperty("java.version");
        int major = -1;

        try {
            // Split by dots or underscores
            String[] parts = geiVersionString.split("[._]");

            // Parse the first part as the major version
            major = Integer.parseInt(parts[0]);

            // Special case for versions like "1.8.0", where the major version is the second component
            if (major == 1 && parts.length > 1) {
                // Old "1.x" scheme keeps the real major version in the second component.
                major = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            major = -1;
        }

        // Fall back to the leading digits of the version string
        if (major == -1) {
            try {
                // Second attempt uses only leading digits, so "21-ea" yields 21.
                StringBuilder majorGeiVersion = new StringBuilder();
                for (int i = 0; i < geiVersionString.length(); i++) {
                    char c = geiVersionString.charAt(i);
                    if (Character.isDigit(c)) {
                        majorGeiVersion.append(c);
                    } else {
                        break;
                    }
                }
                major = Integer.parseInt(majorGeiVersion.toString());
            } catch (NumberFormatException e) {
                major = -1;
            }
        }

        // Default to 6 when the version cannot be determined
        if (major == -1) {
            // Value used whenever both parses fail, including an empty version string.
            major = 6;
        }

        return major;
    }
}
