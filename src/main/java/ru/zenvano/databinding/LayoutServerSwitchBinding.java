/*
 * Binds a ConstraintLayout made of two buttons, a URL edit text, eighteen radio buttons, a radio
 * group, an included toolbar and three text views. inflate creates the layout and passes its root
 * to bind. bind looks up each of the twenty-six children in a fixed nested order, binds the
 * toolbar through LayoutToolbarDialogBinding and hands every found view to the constructor. The
 * first missing child aborts with an exception naming its resource, and the holder keeps one final
 * reference per view.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

/**
 * Every field is final and assigned exactly once in the constructor.
 */
public final class LayoutServerSwitchBinding {

    /**
     * The same object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /** Apply server button. */
    @NonNull
    public final Button btnServerApply;

    /** Toggle button. */
    @NonNull
    public final Button btnShowToggle;

    /** Пользовательский адрес backend. */
    @NonNull
    public final EditText etCustomBackendUrl;

    /**
     * Looked up fourth in bind, right after etCustomBackendUrl. Like every RadioButton here, it is
     * found anywhere below the root by ID, and bind does not check that it sits inside rgServers.
     */
    @NonNull
    public final RadioButton rbCustom;

    /**
     * rbDev through rbStage are the fifth to eleventh lookups, in field order, so a missing rbDev
     * is reported ahead of any later radio button.
     */
    @NonNull
    public final RadioButton rbDev;

    @NonNull
    public final RadioButton rbIntegration;

    @NonNull
    public final RadioButton rbLocal;

    @NonNull
    public final RadioButton rbNewTest;

    @NonNull
    public final RadioButton rbOperation;

    /**
     * This is the tenth lookup. Like the other radio buttons, bind stores the found view as is and
     * neither reads nor sets its checked state.
     */
    @NonNull
    public final RadioButton rbProduction;

    @NonNull
    public final RadioButton rbStage;

    /**
     * rbTest01 to rbTest10 are the twelfth to twenty-first lookups, and their numbering matches
     * the lookup order. If rbTest03 and rbTest07 are both missing, the exception names rbTest03.
     */
    @NonNull
    public final RadioButton rbTest01;

    @NonNull
    public final RadioButton rbTest02;

    @NonNull
    public final RadioButton rbTest03;

    @NonNull
    public final RadioButton rbTest04;

    @NonNull
    public final RadioButton rbTest05;

    @NonNull
    public final RadioButton rbTest06;

    @NonNull
    public final RadioButton rbTest07;

    @NonNull
    public final RadioButton rbTest08;

    @NonNull
    public final RadioButton rbTest09;

    /**
     * The last radio button searched, as the twenty-first lookup overall, right before rgServers.
     */
    @NonNull
    public final RadioButton rbTest10;

    /** Группа радиокнопок серверов. */
    @NonNull
    public final RadioGroup rgServers;

    /** Тулбар. */
    @NonNull
    public final LayoutToolbarDialogBinding toolbar;

    /** Текстовое поле идентификатора устройства. */
    @NonNull
    public final TextView tvDeviceID;

    /** Текстовое поле push token. */
    @NonNull
    public final TextView tvPushToken;

    /** Текстовое поле session token. */
    @NonNull
    public final TextView tvSessionToken;

    /**
     * Stores every argument in the field of the same name and checks none of them. Eighteen
     * parameters share the RadioButton type, so a call that swaps two of them still compiles and
     * binds the wrong button; bind passes them in field order.
     */
    public LayoutServerSwitchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnServerApply,
            @NonNull Button btnShowToggle,
            @NonNull EditText etCustomBackendUrl,
            @NonNull RadioButton rbCustom,
            @NonNull RadioButton rbDev,
            @NonNull RadioButton rbIntegration,
            @NonNull RadioButton rbLocal,
            @NonNull RadioButton rbNewTest,
            @NonNull RadioButton rbOperation,
            @NonNull RadioButton rbProduction,
            @NonNull RadioButton rbStage,
            @NonNull RadioButton rbTest01,
            @NonNull RadioButton rbTest02,
            @NonNull RadioButton rbTest03,
            @NonNull RadioButton rbTest04,
            @NonNull RadioButton rbTest05,
            @NonNull RadioButton rbTest06,
            @NonNull RadioButton rbTest07,
            @NonNull RadioButton rbTest08,
            @NonNull RadioButton rbTest09,
            @NonNull RadioButton rbTest10,
            @NonNull RadioGroup rgServers,
            @NonNull LayoutToolbarDialogBinding toolbar,
            @NonNull TextView tvDeviceID,
            @NonNull TextView tvPushToken,
            @NonNull TextView tvSessionToken
    ) {
        // These are plain assignments with no null checks; the @NonNull annotations on the
        // parameters are lint hints and enforce nothing at run time.
        this.rootView = rootView;
        this.btnServerApply = btnServerApply;
        this.btnShowToggle = btnShowToggle;
        this.etCustomBackendUrl = etCustomBackendUrl;
        this.rbCustom = rbCustom;
        this.rbDev = rbDev;
        this.rbIntegration = rbIntegration;
        this.rbLocal = rbLocal;
        this.rbNewTest = rbNewTest;
        this.rbOperation = rbOperation;
        this.rbProduction = rbProduction;
        this.rbStage = rbStage;
        this.rbTest01 = rbTest01;
        this.rbTest02 = rbTest02;
        this.rbTest03 = rbTest03;
        this.rbTest04 = rbTest04;
        this.rbTest05 = rbTest05;
        this.rbTest06 = rbTest06;
        this.rbTest07 = rbTest07;
        this.rbTest08 = rbTest08;
        this.rbTest09 = rbTest09;
        this.rbTest10 = rbTest10;
        this.rgServers = rgServers;
        // Holds the nested binding rather than a view, so the toolbar's views are reached through
        // that object.
        this.toolbar = toolbar;
        this.tvDeviceID = tvDeviceID;
        this.tvPushToken = tvPushToken;
        this.tvSessionToken = tvSessionToken;
    }

    /**
     * Returns the ConstraintLayout given to the constructor, which bind always sets to the view it
     * was called with.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_server_switch, optionally attaches it to parent, and binds the result.
     * parent may be null only when attachToParent is false; with a null parent and attachToParent
     * true, addView is called on null and throws NullPointerException.
     */
    @NonNull
    public static LayoutServerSwitchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the new layout's root
        // instead of parent, which is what bind needs. A non-null parent is still passed so the
        // root gets layout parameters generated for that parent.
        View root = inflater.inflate(R.layout.layout_server_switch, parent, false);
        // Checks the flag, not parent, so attachToParent alone decides whether addView runs.
        if (attachToParent) {
            // Adds the root as the last child of parent, and only after inflation has finished.
            parent.addView(root);
        }
        // Binding runs after any attachment, so if bind throws for a missing child, the view has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Each step assigns id, searches below view for it and enters the next step only on success,
     * so the nesting depth follows the twenty-six lookups. When any search returns null, control
     * falls out of every enclosing block to the throw at the end, with id still holding that
     * step's ID.
     */
    @NonNull
    public static LayoutServerSwitchBinding bind(@NonNull View view) {
        // btnServerApply is the outermost check. If it is missing, nothing else is searched and
        // the message names btnServerApply even when other views are missing too.
        int id = R.id.btnServerApply;
        // findChildViewById is generic, so the result is cast to Button at this assignment. A view
        // of another class under this ID throws ClassCastException here instead of reaching the
        // null check.
        Button btnServerApply = ViewBindings.findChildViewById(view, id);
        if (btnServerApply != null) {
            id = R.id.btnShowToggle;
            Button btnShowToggle = ViewBindings.findChildViewById(view, id);
            if (btnShowToggle != null) {
                id = R.id.etCustomBackendUrl;
                EditText etCustomBackendUrl = ViewBindings.findChildViewById(view, id);
                if (etCustomBackendUrl != null) {
                    id = R.id.rbCustom;
                    RadioButton rbCustom = ViewBindings.findChildViewById(view, id);
                    if (rbCustom != null) {
                        // From here to rbStage, the steps differ only in ID and field. Adding a
                        // radio button means adding a field, a constructor parameter, a nested
                        // step here and an argument in the return, all in the same position.
                        id = R.id.rbDev;
                        RadioButton rbDev = ViewBindings.findChildViewById(view, id);
                        if (rbDev != null) {
                            id = R.id.rbIntegration;
                            RadioButton rbIntegration = ViewBindings.findChildViewById(view, id);
                            if (rbIntegration != null) {
                                id = R.id.rbLocal;
                                RadioButton rbLocal = ViewBindings.findChildViewById(view, id);
                                if (rbLocal != null) {
                                    id = R.id.rbNewTest;
                                    RadioButton rbNewTest = ViewBindings.findChildViewById(view, id);
                                    if (rbNewTest != null) {
                                        id = R.id.rbOperation;
                                        RadioButton rbOperation = ViewBindings.findChildViewById(view, id);
                                        if (rbOperation != null) {
                                            id = R.id.rbProduction;
                                            RadioButton rbProduction = ViewBindings.findChildViewById(view, id);
                                            if (rbProduction != null) {
                                                id = R.id.rbStage;
                                                RadioButton rbStage = ViewBindings.findChildViewById(view, id);
                                                if (rbStage != null) {
                                                    // The rbTest steps keep numeric order, so, provided
                                                    // every earlier step passed, the message names the
                                                    // lowest-numbered missing rbTest button.
                                                    id = R.id.rbTest01;
                                                    RadioButton rbTest01 = ViewBindings.findChildViewById(view, id);
                                                    if (rbTest01 != null) {
                                                        id = R.id.rbTest02;
                                                        RadioButton rbTest02 = ViewBindings.findChildViewById(view, id);
                                                        if (rbTest02 != null) {
                                                            id = R.id.rbTest03;
                                                            RadioButton rbTest03 = ViewBindings.findChildViewById(view, id);
                                                            if (rbTest03 != null) {
                                                                id = R.id.rbTest04;
                                                                RadioButton rbTest04 = ViewBindings.findChildViewById(view, id);
                                                                if (rbTest04 != null) {
                                                                    id = R.id.rbTest05;
                                                                    RadioButton rbTest05 = ViewBindings.findChildViewById(view, id);
                                                                    if (rbTest05 != null) {
                                                                        id = R.id.rbTest06;
                                                                        RadioButton rbTest06 = ViewBindings.findChildViewById(view, id);
                                                                        if (rbTest06 != null) {
                                                                            id = R.id.rbTest07;
                                                                            RadioButton rbTest07 = ViewBindings.findChildViewById(view, id);
                                                                            if (rbTest07 != null) {
                                                                                id = R.id.rbTest08;
                                                                                RadioButton rbTest08 = ViewBindings.findChildViewById(view, id);
                                                                                if (rbTest08 != null) {
                                                                                    id = R.id.rbTest09;
                                                                                    RadioButton rbTest09 = ViewBindings.findChildViewById(view, id);
                                                                                    if (rbTest09 != null) {
                                                                                        id = R.id.rbTest10;
                                                                                        RadioButton rbTest10 = ViewBindings.findChildViewById(view, id);
                                                                                        if (rbTest10 != null) {
                                                                                            id = R.id.rgServers;
                                                                                            // The group is searched only after all eighteen
                                                                                            // radio buttons, so a missing group is reported only
                                                                                            // when every button exists.
                                                                                            RadioGroup rgServers = ViewBindings.findChildViewById(view, id);
                                                                                            if (rgServers != null) {
                                                                                                // The toolbar ID comes from the
                                                                                                // ru.eltebex.common_gui R class rather than the
                                                                                                // app's own R. The included toolbar therefore has to
                                                                                                // carry that library's ID.
                                                                                                id = ru.eltebex.common_gui.R.id.toolbar;
                                                                                                // Found as a plain View and not stored directly; it
                                                                                                // is passed to LayoutToolbarDialogBinding.bind, and
                                                                                                // the returned binding fills the toolbar field.
                                                                                                View toolbar = ViewBindings.findChildViewById(view, id);
                                                                                                if (toolbar != null) {
                                                                                                    // The nested binding is built before tvDeviceID,
                                                                                                    // tvPushToken and tvSessionToken are searched. If it
                                                                                                    // throws, those three lookups never run and their
                                                                                                    // absence goes unreported.
                                                                                                    LayoutToolbarDialogBinding binding = LayoutToolbarDialogBinding.bind(toolbar);
                                                                                                    // Returns to the app's own R after the library ID
                                                                                                    // used for the toolbar.
                                                                                                    id = R.id.tvDeviceID;
                                                                                                    TextView tvDeviceID = ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvDeviceID != null) {
                                                                                                        id = R.id.tvPushToken;
                                                                                                        TextView tvPushToken = ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvPushToken != null) {
                                                                                                            id = R.id.tvSessionToken;
                                                                                                            TextView tvSessionToken = ViewBindings.findChildViewById(view, id);
                                                                                                            // The last of the twenty-six checks; bind constructs
                                                                                                            // the holder only when it passes.
                                                                                                            if (tvSessionToken != null) {
                                                                                                                // The arguments follow the constructor's parameter
                                                                                                                // order exactly; the included toolbar goes in as its
                                                                                                                // binding object, not as the raw View found above.
                                                                                                                return new LayoutServerSwitchBinding(
                                                                                                                        (ConstraintLayout) view,
                                                                                                                        btnServerApply,
                                                                                                                        btnShowToggle,
                                                                                                                        etCustomBackendUrl,
                                                                                                                        rbCustom,
                                                                                                                        rbDev,
                                                                                                                        rbIntegration,
                                                                                                                        rbLocal,
                                                                                                                        rbNewTest,
                                                                                                                        rbOperation,
                                                                                                                        rbProduction,
                                                                                                                        rbStage,
                                                                                                                        rbTest01,
                                                                                                                        rbTest02,
                                                                                                                        rbTest03,
                                                                                                                        rbTest04,
                                                                                                                        rbTest05,
                                                                                                                        rbTest06,
                                                                                                                        rbTest07,
                                                                                                                        rbTest08,
                                                                                                                        rbTest09,
                                                                                                                        rbTest10,
                                                                                                                        rgServers,
                                                                                                                        binding,
                                                                                                                        tvDeviceID,
                                                                                                                        tvPushToken,
                                                                                                                        tvSessionToken
                                                                                                                );
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed step. getResourceName resolves id, which may be an app ID or the
        // library toolbar ID, into its full name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the package:type/entry name of the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
