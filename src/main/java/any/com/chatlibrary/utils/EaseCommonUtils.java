package any.com.chatlibrary.utils;

import com.hyphenate.chat.EMMessage;

/**
 * Builds chat messages the SDK has no factory for.
 */
public class EaseCommonUtils {

    /**
     * A big-expression (sticker) message: a text message "[name]" marked by the
     * "em_is_big_expression" attribute, with the sticker's code in "em_expression_id".
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        message.setAttribute("em_is_big_expression", "true");
        return message;
    }
}
