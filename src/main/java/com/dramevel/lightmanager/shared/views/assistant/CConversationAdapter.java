/*
 * Renders chat messages in a list, one row per CConversation. Each row inflates the chat_left
 * layout when the entry comes from the digital assistant and chat_right otherwise. It then fills
 * the message text and shows the link text only when the link is non-empty. A ViewHolder finds
 * both text views for the row, and inflation uses the context that the constructor stores in a
 * static field.
 */
package com.dramevel.lightmanager.shared.views.assistant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.R;

import java.util.List;

public class CConversationAdapter extends ArrayAdapter<CConversation> {

    /**
     * Static, so every instance shares it; the context from the most recently constructed adapter
     * is the one used for inflation.
     */
    private static Context mContext = null;

    public CConversationAdapter(Context p_Context, int p_nTextViewResourceId, List<CConversation> p_lConversation) {
        super(p_Context, p_nTextViewResourceId, p_lConversation);

        mContext = p_Context;
    }

    @Override
    public View getView(int p_nPosition, View p_View, ViewGroup p_ViewGroup) {
        CConversation rowConversation = getItem(p_nPosition);

        ViewHolder vhConversation;
        LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int nChatBubbleLayout = rowConversation.isDigitalAssistant()?R.layout.chat_left:R.layout.chat_right;
        // p_View is never reused, so each call inflates a fresh row; a recycled row built from the
        // other bubble layout therefore never appears.
        View view = mInflater.inflate(nChatBubbleLayout, null);

        vhConversation = new ViewHolder(view);

        view.setTag(vhConversation);

        vhConversation.tvMessage.setText(rowConversation.getMessage());

        // getLink() must not be null here; an empty link hides the link view with GONE, so it
        // takes no space in the bubble.
        if(rowConversation.getLink().length() > 0){
            vhConversation.tvLink.setText(rowConversation.getLink());
            vhConversation.tvLink.setVisibility(View.VISIBLE);
        } else{
            vhConversation.tvLink.setText(rowConversation.getLink());
            vhConversation.tvLink.setVisibility(View.GONE);
        }

        return view;
    }

    private class ViewHolder {
        TextView tvMessage;
        TextView tvLink;

        public ViewHolder(View p_View) {
            tvMessage = (TextView) p_View.findViewById(R.id.tvMessage);
            tvLink = (TextView) p_View.findViewById(R.id.tvLink);
        }
    }
}
