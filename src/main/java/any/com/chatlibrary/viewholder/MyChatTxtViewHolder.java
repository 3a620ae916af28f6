/*
 * Text row: it uses only the views and binding from `MyChatBaseViewHolder` and adds nothing.
 */
package any.com.chatlibrary.viewholder;

import android.view.View;

import any.com.chatlibrary.adapter.MyChatMessageAdapter;

public class MyChatTxtViewHolder extends MyChatBaseViewHolder {

  public MyChatTxtViewHolder(View view, MyChatMessageAdapter adapter) {
    super(view,adapter);
  }
}
