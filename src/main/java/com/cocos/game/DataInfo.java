/*
 * Holds eighteen string settings behind a getter and setter for each. Both a no-argument
 * constructor and a constructor taking every field are provided. Because every field is a String
 * and a public no-argument constructor exists, ConfigReader.mapToObject can fill it from a
 * configuration map keyed by the exact field names. RiskCtr reads appID, for the token lookup and
 * the AppId property, and riskUrl, as the request target, through MyApplication.dataInfo. No field
 * has a default, so any value that is not supplied stays null.
 */
package com.cocos.game;

public class DataInfo {
    /**
     * Used by RiskCtr both to obtain a token when none is cached and as the AppId sent to the
     * server.
     */
    private String appID;
    private String licenseStr;
    private String channel;
    private String notFinishedFunName;
    private String clickVideo;
    private String loadFailMethod;
    private String chapinCloseMethod;

    private String videoId;
    private String kuiashouVideoId;

    private String chapinId;
    private String bannerId;

    private String xinxiliuId;
    private String kaipingId;
    /**
     * Field names keep their mixed case, and mapToObject matches keys case-sensitively, so a map
     * key must read TakuAppid or APPIDKey exactly.
     */
    private String TakuAppid;
    private String TakuAppkey;

    /**
     * Target of the POST built in RiskCtr; it must hold a URL that OkHttp can parse, or building
     * the request fails.
     */
    private String riskUrl;

    private String APPIDKey;

    private String AppSecret;

    /**
     * Needed by mapToObject, which creates the instance through cls.newInstance before filling
     * fields by reflection.
     */
    public DataInfo() {
    }

    /**
     * All eighteen parameters are Strings, so swapping two arguments still compiles and quietly
     * stores values in the wrong fields. Keep the call order in line with this list.
     */
    public DataInfo(String appID,
                    String licenseStr,
                    String channel,
                    String notFinishedFunName,
                    String clickVideo,
                    String loadFailMethod,
                    String chapinCloseMethod,
                    String videoId,
                    String kuiashouVideoId,
                    String chapinId,
                    String bannerId,
                    String xinxiliuId,
                    String kaipingId,
                    String TakuAppid,
                    String TakuAppkey,
                    String riskUrl,
                    String APPIDKey,
                    String AppSecret) {
        this.appID = appID;
        this.licenseStr = licenseStr;
        this.channel = channel;
        this.notFinishedFunName = notFinishedFunName;
        this.clickVideo = clickVideo;
        this.loadFailMethod = loadFailMethod;
        this.chapinCloseMethod = chapinCloseMethod;

        this.videoId = videoId;
        this.kuiashouVideoId = kuiashouVideoId;

        this.chapinId = chapinId;
        this.bannerId = bannerId;
        this.xinxiliuId = xinxiliuId;
        this.kaipingId = kaipingId;

        this.TakuAppid = TakuAppid;
        this.TakuAppkey = TakuAppkey;

        this.riskUrl = riskUrl;

        this.APPIDKey = APPIDKey;

        this.AppSecret = AppSecret;
    }

    public String getAPPIDKey() {
        return APPIDKey;
    }

    public void setAPPIDKey(String APPIDKey) {
        this.APPIDKey = APPIDKey;
    }

    public String getTakuAppid() {
        return TakuAppid;
    }

    public void setTakuAppid(String takuAppid) {
        // The parameter name differs from the field in case, so the assignment reaches the field
        // without this.
        TakuAppid = takuAppid;
    }

    public String getTakuAppkey() {
        return TakuAppkey;
    }

    public void setTakuAppkey(String takuAppkey) {
        TakuAppkey = takuAppkey;
    }

    public String getRiskUrl() {
        return riskUrl;
    }

    public void setRiskUrl(String riskUrl) {
        this.riskUrl = riskUrl;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getLicenseStr() {
        return licenseStr;
    }

    public void setLicenseStr(String licenseStr) {
        this.licenseStr = licenseStr;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNotFinishedFunName() {
        return notFinishedFunName;
    }

    public void setNotFinishedFunName(String notFinishedFunName) {
        this.notFinishedFunName = notFinishedFunName;
    }

    public String getClickVideo() {
        return clickVideo;
    }

    public void setClickVideo(String clickVideo) {
        this.clickVideo = clickVideo;
    }

    public String getLoadFailMethod() {
        return loadFailMethod;
    }

    public void setLoadFailMethod(String loadFailMethod) {
        this.loadFailMethod = loadFailMethod;
    }

    public String getChapinCloseMethod() {
        return chapinCloseMethod;
    }

    public void setChapinCloseMethod(String chapinCloseMethod) {
        this.chapinCloseMethod = chapinCloseMethod;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getKuiashouVideoId() {
        return kuiashouVideoId;
    }

    public void setKuiashouVideoId(String kuiashouVideoId) {
        this.kuiashouVideoId = kuiashouVideoId;
    }

    public String getChapinId() {
        return chapinId;
    }

    public void setChapinId(String chapinId) {
        this.chapinId = chapinId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getXinxiliuId() {
        return xinxiliuId;
    }

    public void setXinxiliuId(String xinxiliuId) {
        this.xinxiliuId = xinxiliuId;
    }

    public String getKaipingId() {
        return kaipingId;
    }

    public void setKaipingId(String kaipingId) {
        this.kaipingId = kaipingId;
    }


    public String getAppSecret() {
        return AppSecret;
    }

    public void setAppSecret(String appSecret) {
        // Assigns without this for the same reason: the lowercase parameter does not shadow the
        // field AppSecret.
        AppSecret = appSecret;
    }


}
