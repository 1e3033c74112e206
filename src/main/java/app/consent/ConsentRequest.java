/*
 * Immutable consent request carrying a debug flag, debug id and ConsentConfig. Builder collects
 * the values and build passes the builder itself to the constructor, which reads each value
 * through the builder's static read helpers, so the request is a snapshot of the builder at that
 * moment.
 */
package app.consent;

/**
 * User consent request.
 */
public class ConsentRequest {
  private final boolean debugEnabled;
  private final String debugId;
  private final ConsentConfig config;

  /**
   * Copies every value at construction, so later changes to the builder do not reach this request.
   */
  ConsentRequest(Builder builder) {
    this.debugEnabled = builder.readDebugEnabled(builder);
    this.debugId = builder.readDebugId(builder);
    this.config = builder.readConfig(builder);
  }

  public ConsentConfig getConfig() {
    return config;
  }

  public boolean isDebugEnabled() {
    return debugEnabled;
  }

  /**
   * Gets the debug id.
   *
   * @return the debug id.
   */
  public final String getDebugId() {
    return debugId;
  }

  /** Builder. */
  public static final class Builder {
    private boolean debugEnabled;
    private String debugId;
    private ConsentConfig config;

    static ConsentConfig readConfig(Builder builder) {
      return builder.config;
    }

    static String readDebugId(Builder builder) {
      return builder.debugId;
    }

    static boolean readDebugEnabled(Builder builder) {
      return builder.debugEnabled;
    }

    /**
     * Each call creates a new, independent request from the builder's current values.
     */
    public ConsentRequest build() {
      return new ConsentRequest(this);
    }

    /**
     * Sets the debug flag of the request.
     */
    public Builder setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
      // Returns the builder so calls can be chained and ended with build.
      return this;
    }

  }
}
