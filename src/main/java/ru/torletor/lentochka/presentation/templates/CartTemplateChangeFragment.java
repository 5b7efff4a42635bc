/*
 * Dialog that lets the user add, rename or delete a cart template, with its texts and send action
 * chosen by the Mode in its arguments. newInstance stores the template and mode in the argument
 * bundle. onCreate reads them back, together with an optional order id, item count and create
 * source that newInstance does not write, and it throws if no mode is present. onViewCreated wires
 * the send button to build a create, rename or delete request around the listener given to
 * setCartTemplateChangeListener, then clears that listener and dismisses. A request is sent only
 * when the listener implements the matching request listener interface.
 */
package ru.torletor.lentochka.presentation.templates;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import ru.torletor.lentochka.analytics.AnalyticsImpl;
import ru.lorrator.core.view.FontManager;
import ru.lorrator.entity.pojo.CartTemplate;
import ru.lorrator.network.api.requests.CartTemplateCreateRequest;
import ru.lorrator.network.api.requests.CartTemplateDeleteRequest;
import ru.lorrator.network.api.requests.CartTemplateRenameRequest;
import ru.zenvano.android.utkonoid.R;

public class CartTemplateChangeFragment extends DialogFragment {

    /**
     * Selects which title, fields and send action onViewCreated sets up.
     */
    public enum Mode {
        Add,
        Rename,
        Delete
    }

    /**
     * Read from the arguments in onCreate and non-null once it returns, since onCreate throws
     * otherwise.
     */
    public Mode mode;
    public EditText cartTemplateNameEditText;

    /**
     * Target of Rename and Delete; null when the arguments carry no template.
     */
    public CartTemplate cartTemplate;
    /**
     * Both are passed to analytics when a template is created; they default to 0 and "cart" when
     * absent from the arguments.
     */
    public int numberOfItems;
    /**
     * When non-null, Add mode builds the template from this order instead of the current cart.
     */
    public String orderId;
    public String createSource;

    /**
     * Typed as Object so one field can hold whichever request listener fits the mode. It is set to
     * null after a send, so a second click before the dialog closes sends nothing.
     */
    public Object listener;

    /**
     * Public no-argument constructor that lets the framework recreate the fragment; all state
     * comes from the arguments instead.
     */
    public CartTemplateChangeFragment() {
    }

    /**
     * Uses a frameless dialog with the BaseDialog theme. Template and mode go into the arguments
     * so they survive recreation of the fragment.
     */
    public static CartTemplateChangeFragment newInstance(CartTemplate cartTemplate, Mode mode) {
        CartTemplateChangeFragment fragment = new CartTemplateChangeFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
        Bundle bundle = new Bundle();
        bundle.putSerializable("template", cartTemplate);
        bundle.putSerializable("launch_mode", mode);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each read guards against missing arguments, falling back to null, 0 or "cart".
        cartTemplate = getArguments() != null ? (CartTemplate) getArguments().getSerializable("template") : null;
        orderId = getArguments() != null ? getArguments().getString("order_id", null) : null;
        numberOfItems = getArguments() != null ? getArguments().getInt("number_of_items", 0) : 0;
        createSource = getArguments() != null ? getArguments().getString("create_source", "cart") : "cart";
        mode = getArguments() != null ? (Mode) getArguments().getSerializable("launch_mode") : null;
        // Switching on a null enum in onViewCreated would throw later, so a missing mode fails
        // here at once.
        if(mode == null)
            throw new Error("CartTemplateChangeFragment.newInstance: launch mode not set.");
    }

    @Override
    public void onStart() {
        super.onStart();

        // With no dialog there is no window to size.
        if (getDialog() == null) {
            return;
        }

        if (getContext() != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // Fixes the width at 312 dp in pixels, e.g. 936 px at density 3.0, while the height
            // wraps the content.
            int width = (int)(312 * metrics.density);

            if(getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if(window != null) {
            // Drops the title bar and resizes the window when the soft keyboard opens, so the name
            // field and buttons stay visible.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_cart_template_change, container, false);
    }

    /**
     * The listener is not stored in the arguments, so a recreated fragment has none until this is
     * called again. Until then the send button dismisses without sending a request.
     */
    public void setCartTemplateChangeListener(Object listener) {
        this.listener = listener;
    }

    /**
     * Rejects an inserted chunk as a whole by returning empty text, or accepts it unchanged by
     * returning null.
     */
    public InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        if(source != null) {
            String blockCharacterSet = "~#^|$%*!@/()-+'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:'(:O";
            // Matches only when the inserted text as a whole occurs in the blocked string. A
            // single typed "#" is therefore dropped, while a pasted "a#b" passes this check.
            if(blockCharacterSet.contains("" + source)) {
                return "";
            }
        }

        if(source != null) {
            // Scans the inserted range one char at a time. Any surrogate half, as in emoji outside
            // the basic plane, or any other-symbol character rejects the whole insertion.
            for(int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if(type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
        }

        return null;
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FontManager.setFont(view);

        cartTemplateNameEditText = view.findViewById(R.id.editTemplateNewName);
        // Replaces any filters already on the field with this one alone.
        cartTemplateNameEditText.setFilters(new InputFilter[] { filter });

        // Cancel closes the dialog without a request and leaves the listener set.
        view.findViewById(R.id.buttonCancel).setOnClickListener(value -> dismiss());

        switch (mode)
        {
            case Add:
                AppCompatTextView textViewTemplateAdd = view.findViewById(R.id.textDialogTitle);
                textViewTemplateAdd.setText(getResources().getString(R.string.add_template));
                AppCompatTextView textViewTemplateAddName = view.findViewById(R.id.textTemplateNewName);
                textViewTemplateAddName.setText(getResources().getString(R.string.enter_name));

                // With an order id the template is created from that order; otherwise the else
                // branch creates it from the current cart.
                if(orderId != null){
                    view.findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = cartTemplateNameEditText.getText().toString();
                            // An empty name shows an inline error and keeps the dialog open.
                            // Whitespace-only names are not empty and pass.
                            if(name.isEmpty()) {
                                cartTemplateNameEditText.setError(getResources().getString(R.string.enter_template_name));
                            } else {
                                // Analytics is logged before the listener check, so a create is
                                // counted even when no request is sent.
                                AnalyticsImpl.INSTANCE.logCreateTemplate(numberOfItems, createSource);

                                if(listener instanceof CartTemplateCreateRequest.CartTemplateCreateListener) {
                                    new CartTemplateCreateRequest((CartTemplateCreateRequest.CartTemplateCreateListener)listener).createFromOrder(name, orderId);
                                }

                                listener = null;
                                dismiss();
                            }
                        }
                    });
                }

                else {
                    view.findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = cartTemplateNameEditText.getText().toString();
                            if(name.isEmpty()) {
                                cartTemplateNameEditText.setError(getResources().getString(R.string.enter_template_name));
                            } else {
                                AnalyticsImpl.INSTANCE.logCreateTemplate(numberOfItems, createSource);

                                if(listener instanceof CartTemplateCreateRequest.CartTemplateCreateListener) {
                                    new CartTemplateCreateRequest((CartTemplateCreateRequest.CartTemplateCreateListener)listener).createFromCurrent(name);
                                }

                                listener = null;
                                dismiss();
                            }
                        }
                    });
                }
                break;
            case Rename:
                AppCompatTextView textViewTemplateRename = view.findViewById(R.id.textDialogTitle);
                textViewTemplateRename.setText(getResources().getString(R.string.template_rename));
                AppCompatTextView textViewTemplateRenameName = view.findViewById(R.id.textTemplateNewName);
                textViewTemplateRenameName.setText(getResources().getString(R.string.enter_new_name));
                // Without a template, Rename sets no click listener on the send button.
                if(cartTemplate != null) {
                    cartTemplateNameEditText.setText(cartTemplate.Name);
                    // Pre-fills and selects the current name so that typing replaces it.
                    cartTemplateNameEditText.selectAll();
                    view.findViewById(R.id.buttonSend).setOnClickListener(value -> {
                        // The template's Name is updated from the field before the empty check, so
                        // it holds the typed text even when the error is shown.
                        cartTemplate.Name = cartTemplateNameEditText.getText().toString();
                        if(cartTemplate.Name.isEmpty()) {
                            cartTemplateNameEditText.setError(getResources().getString(R.string.template_name_cant_be_empty));
                        } else {
                            if(listener instanceof CartTemplateRenameRequest.CartTemplateRenameListener) {
                                new CartTemplateRenameRequest((CartTemplateRenameRequest.CartTemplateRenameListener)listener).rename(cartTemplate.Id, cartTemplate.Name);
                            }

                            listener = null;
                            dismiss();
                        }
                    });
                }
                break;
            case Delete:
                AppCompatTextView textViewTemplateDelete = view.findViewById(R.id.textDialogTitle);
                textViewTemplateDelete.setText(getResources().getString(R.string.do_you_want_to_delete_template));
                // Delete needs no name, so the label, field and divider are hidden and the send
                // button reads as a yes answer.
                view.findViewById(R.id.textTemplateNewName).setVisibility(View.GONE);
                cartTemplateNameEditText.setVisibility(View.GONE);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
                AppCompatTextView buttonSendTemplateDelete = view.findViewById(R.id.buttonSend);
                buttonSendTemplateDelete.setText(getResources().getString(R.string.answer_yes));
                view.findViewById(R.id.buttonSend).setOnClickListener(value -> {
                    if(listener instanceof CartTemplateDeleteRequest.CartTemplateDeleteListener) {
                        // Delete expects a template in the arguments, as its Id is read here
                        // without a null check.
                        new CartTemplateDeleteRequest((CartTemplateDeleteRequest.CartTemplateDeleteListener)listener).delete(cartTemplate.Id);
                    }

                    listener = null;
                    dismiss();
                });
                break;
        }
    }
}
