/*
 * Holds one chat contact's display data and is Serializable so it can travel in a Bundle or
 * Intent.
 */
package any.com.chatlibrary.bean;

import java.io.Serializable;

public class HxUserBean implements Serializable {
    public String nickName;
    public String portraitUrl;//头像
    public String hxUname;
    public String content;
    public int unreadNum;
    public long time;

    public HxUserBean() {
    }

    /**
     * Uses the hxUname as the nickname until a real one is set.
     */
    public HxUserBean(String hxUname) {
        this.hxUname = hxUname;
        this.nickName = hxUname;
    }
}
