/*
 * Builds the assistant chat page in code: a connecting bar, a conversation list, a typing
 * indicator and a single-line question box with a send button. The fragment creates its presenter
 * in onActivityCreated, lets it connect, and reloads the page on every resume. Both the send
 * button and the keyboard's send or Enter action go through sendQuestion. That method hands the
 * text to the presenter unless the presenter is still waiting for a reply. The presenter then
 * drives the page through the view methods, which append conversations to the list given to the
 * adapter and toggle the indicators.
 */
package com.dramevel.lightmanager.shared.views.assistant;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramevel.lightmanager.shared.R;

import java.util.ArrayList;
import java.util.List;

public class CAssistantFragment extends Fragment implements IAssistantContract.View {

    public static final String TAG = "CAssistantFragment";

    private IAssistantContract.Presenter m_Presenter;

    private Context m_Context;
    /**
     * Owned by the fragment and handed to the adapter. addConversation appends here even before
     * the adapter exists, so earlier items are already in the list when onCreateView builds the
     * adapter.
     */
    private final List<CConversation> m_LConversation = new ArrayList<>();
    private CConversationAdapter m_ConversationAdapter;

    private ProgressBar m_PbConnecting;
    private ListView m_LvConversation;
    private ProgressBar m_PbTyping;
    private EditText m_EtQuestion;
    private ImageButton m_IbSend;

    public static CAssistantFragment newInstance() {
        return new CAssistantFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        m_Context = getActivity();
        float dp = m_Context.getResources().getDisplayMetrics().density;
        // 8dp in pixels, truncated: density 2.0 gives 16 px and density 1.5 gives 12.
        int padding = (int) (8 * dp);

        // Page: connecting indicator, conversation, typing indicator, question input
        LinearLayout root = new LinearLayout(m_Context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        m_PbConnecting = new ProgressBar(m_Context, null, android.R.attr.progressBarStyleHorizontal);
        m_PbConnecting.setIndeterminate(true);
        m_PbConnecting.setVisibility(View.GONE);
        root.addView(m_PbConnecting, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        m_LvConversation = new ListView(m_Context);
        m_LvConversation.setDivider(null);
        // With stacking from the bottom and always-scroll transcript mode, a short conversation
        // sits at the bottom and each data change scrolls to the newest item.
        m_LvConversation.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        m_LvConversation.setStackFromBottom(true);
        m_LvConversation.setPadding(padding, padding, padding, padding);
        m_LvConversation.setClipToPadding(false);
        // Height 0 with weight 1 makes the list take all the height that the bars and the input
        // row leave free.
        root.addView(m_LvConversation, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        m_PbTyping = new ProgressBar(m_Context, null, android.R.attr.progressBarStyleSmall);
        m_PbTyping.setVisibility(View.GONE);
        LinearLayout.LayoutParams lpTyping = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTyping.setMargins(padding * 2, 0, padding, padding);
        root.addView(m_PbTyping, lpTyping);

        LinearLayout llInput = new LinearLayout(m_Context);
        llInput.setOrientation(LinearLayout.HORIZONTAL);
        llInput.setPadding(padding, 0, padding, padding);

        m_EtQuestion = new EditText(m_Context);
        m_EtQuestion.setSingleLine(true);
        m_EtQuestion.setImeOptions(EditorInfo.IME_ACTION_SEND);
        m_EtQuestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action or a hardware Enter key-down, and returning
                // true consumes the event. Other actions, including the Enter key-up, return false
                // and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    sendQuestion();
                    return true;
                }
                return false;
            }
        });
        llInput.addView(m_EtQuestion, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        m_IbSend = new ImageButton(m_Context);
        m_IbSend.setImageResource(android.R.drawable.ic_menu_send);
        m_IbSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendQuestion();
            }
        });
        llInput.addView(m_IbSend, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        root.addView(llInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        m_ConversationAdapter = new CConversationAdapter(m_Context, R.layout.chat_left, m_LConversation);
        m_LvConversation.setAdapter(m_ConversationAdapter);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // CAssistantPresenter's constructor calls setPresenter(this), so m_Presenter is set after
        // this line. A presenter kept from an earlier view creation is reused. Its setupAssistant
        // returns at once when its backend already exists.
        if (m_Presenter == null)
            new CAssistantPresenter(this);
        m_Presenter.setupAssistant(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.assistant_title);

        // start runs loadPage, so each resume refreshes the list and restores the typing indicator
        // from the presenter's waiting flag.
        m_Presenter.start();
    }

    @Override
    public void setPresenter(IAssistantContract.Presenter presenter) {
        m_Presenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {
        // INVISIBLE rather than GONE keeps the list's space in the layout.
        if (m_LvConversation != null)
            m_LvConversation.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showPage() {
        if (m_ConversationAdapter != null)
            m_ConversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showConnecting(boolean show) {
        // The send button stays disabled for as long as the connecting bar shows.
        if (m_PbConnecting != null)
            m_PbConnecting.setVisibility(show ? View.VISIBLE : View.GONE);
        if (m_IbSend != null)
            m_IbSend.setEnabled(!show);
    }

    @Override
    public void addConversation(CConversation p_Conversation) {
        m_LConversation.add(p_Conversation);
        if (m_ConversationAdapter != null)
            m_ConversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTyping(boolean _bShow) {
        if (m_PbTyping != null)
            m_PbTyping.setVisibility(_bShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scrollToBottom(boolean _bShow) {
        // Does nothing on an empty list. Otherwise it targets the last index, so 5 items scroll to
        // position 4. The scroll is animated when _bShow is true and an immediate jump when it is
        // false.
        if (m_LvConversation == null || m_ConversationAdapter == null || m_ConversationAdapter.getCount() == 0)
            return;
        int last = m_ConversationAdapter.getCount() - 1;
        if (_bShow)
            m_LvConversation.smoothScrollToPosition(last);
        else
            m_LvConversation.setSelection(last);
    }

    @Override
    public void clearInput() {
        if (m_EtQuestion != null)
            m_EtQuestion.setText("");
    }

    private void sendQuestion() {
        // Refuses while a reply is pending. postQuestion trims the text, ignores empty text, and
        // receives the presenter's own auto-translate flag back.
        if (m_Presenter == null || m_Presenter.isWaiting())
            return;
        m_Presenter.postQuestion(m_EtQuestion.getText().toString(), m_Presenter.isAutoTranslate());
    }
}
