/*
 * Declares an empty class with no fields or methods.
 */
package any.com.chatlibrary.adapter;

public class MessageListItemClickListener {
}
