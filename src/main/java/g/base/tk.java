package g.base;

import com.google.gson.annotations.SerializedName;

/**
 * The settings server's answer: {"message":"success","data":{"settings":"<JSON text>","vid_info":"<JSON text>"}}.
 */
public class tk {
    @SerializedName("message")
    public String c;

    @SerializedName("data")
    public Data b;

    public boolean a() {
        return "success".equals(c);
    }

    public static class Data {
        @SerializedName("settings")
        public String a;

        @SerializedName("vid_info")
        public String b;
    }
}
