package any.com.emoji.model;

/**
 * One key of the emoji panel: the token it types into a message ("[name]") and its picture. For
 * an emoji the picture is its Unicode code point (see EmojiUtils.getEmojiBitmap); for other keys,
 * such as delete, it is a drawable resource id.
 */
public class EmojiEntry {
    private String text;
    private int resId;

    public EmojiEntry() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
