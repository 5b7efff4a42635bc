/*
 * Shows a text of rules in a titled dialog. newInstance puts the text into the arguments under
 * "action_rules". onCreate reads it back into the rules field and calls popBackStackOld on the
 * base activity when the text is empty. onViewCreated then sets the title and puts the text into
 * the action_rules view.
 */
package ru.torletor.lentochka.presentation.action.actionRules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import ru.torletor.lentochka.fragment.TitledBaseDialog;
import ru.zenvano.android.utkonoid.R;

public class ActionRulesFragment extends TitledBaseDialog {
    /** Правила получаем вне фрагмента */
    @NonNull
    public String rules;

    /**
     * The text travels in the argument Bundle, which Android restores with the fragment, so
     * onCreate can read it again after recreation.
     */
    public static ActionRulesFragment newInstance(@NonNull String rulesData){
        ActionRulesFragment fragment = new ActionRulesFragment();
        Bundle args = new Bundle();
        args.putString("action_rules", rulesData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rules;
        if (getArguments() != null){
            rules = getArguments().getString("action_rules", "");
        } else {
            rules = "";
        }
        // Missing arguments and a missing key both end as "", so rules is never null once onCreate
        // has run.
        this.rules = rules;
        if (rules.isEmpty()){
            getBaseActivity().popBackStackOld();
        }
    }

    public ActionRulesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action_rules, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.title_activity_action_rules));
        AppCompatTextView content_text = view.findViewById(R.id.action_rules);
        content_text.setText(rules);
    }
}
