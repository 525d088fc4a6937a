/*
 * Immutable holder for the object-storage key, bucket, endpoint and access credentials, built only
 * through the nested Builder. Builder fields start with defaults, chained setters override them,
 * and build() copies the current values into a new OSSConfig. OSSDownloader reads the endpoint
 * when it initialises its client and the bucket on each download.
 */
package com.ellalin.android.componentlib.common.oss;

/**
 * the config of OSS
 */

public class OSSConfig {

  /**
   * Private, so Builder.build() is the only way to create an instance; values are stored as given,
   * with no null or format checks.
   */
  private OSSConfig(String key, String bucket, String endPoint, String accessKeyId, String
    accessKeySecret) {
    this.key = key;
    this.bucket = bucket;
    this.endPoint = endPoint;
    this.accessKeyId = accessKeyId;
    this.accessKeySecret = accessKeySecret;
  }

  public String getKey() {
    return key;
  }

  public String getBucket() {
    return bucket;
  }

  public String getEndPoint() {
    return endPoint;
  }

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public String getAccessKeySecret() {
    return accessKeySecret;
  }

  private String key;
  private String bucket;
  private String endPoint;
  private String accessKeyId;
  private String accessKeySecret;

  /**
   * Each setter returns the same Builder so calls chain; a later call to the same setter
   * overwrites the earlier value.
   */
  public static class Builder {

    public Builder key(String key) {

      this.key = key;
      return this;
    }

    public Builder bucket(String bucket) {
      this.bucket = bucket;
      return this;
    }

    public Builder endPoint(String endPoint) {
      this.endPoint = endPoint;
      return this;
    }

    private Builder accessKeyId(String accessKeyId) {
      this.accessKeyId = accessKeyId;
      return this;
    }

    private Builder accessKeySecret(String accessKeySecret) {
      this.accessKeySecret = accessKeySecret;
      return this;
    }

    /**
     * Has no default, so it stays null unless key() is called before build().
     */
    private String key;
    /**
     * These defaults mean build() with no setters still yields a bucket, endpoint and credential
     * values.
     */
    private String bucket = "hbbcustomer";
    private String endPoint = "http://oss-cn-shenzhen.aliyuncs.com";
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";


    /**
     * Each call creates a new OSSConfig from the Builder's current fields, so one Builder can
     * produce several configs.
     */
    public OSSConfig build() {

      return new OSSConfig(key, bucket, endPoint, accessKeyId, accessKeySecret);
    }
  }
}
