/*
 * Checks that a card layout holds seven required child views, then keeps the root card and three
 * of the text views so callers can reach them without searching the tree again. Callers obtain an
 * instance through bind. bind searches the IDs in a fixed order and stops at the first one it
 * cannot find, throwing with that resource's name. The constructor only stores references, so an
 * instance is a thin holder with no behaviour of its own.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class NoLoyalityCardBinding {
    /**
     * The view passed to bind, cast to CardView; getRoot returns this same object.
     */
    public final CardView rootView;

    public final AppCompatTextView bindCard;

    public final AppCompatTextView createCard;

    public final AppCompatTextView moreAboutCard;

    public NoLoyalityCardBinding(CardView rootView, FrameLayout addCard, AppCompatTextView bindCard,
                                 AppCompatImageView cardImage, AppCompatTextView cardTitle,
                                 AppCompatTextView createCard, AppCompatTextView loyaltyDescription,
                                 AppCompatTextView moreAboutCard) {
        this.rootView = rootView;
        this.bindCard = bindCard;
        this.createCard = createCard;
        this.moreAboutCard = moreAboutCard;
    }

    public CardView getRoot() {
        return rootView;
    }

    /**
     * The cast to CardView happens only after all seven children are found, so a root of another
     * type passes every child check and then throws ClassCastException instead of the missing-view
     * error.
     */
    public static NoLoyalityCardBinding bind(View view) {
        int id;
        // The labeled block works as a forward jump: any break skips the return and falls through
        // to the error path after the block.
        missingId:
        {
            // Each step assigns id before searching, so after a break id still names the view that
            // was not found; for example, if card_image is absent, the message names card_image,
            // not add_card.
            id = R.id.add_card;
            FrameLayout addCard = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (addCard == null) {
                break missingId;
            }
            id = R.id.bind_card;
            AppCompatTextView bindCard = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (bindCard == null) {
                break missingId;
            }
            id = R.id.card_image;
            AppCompatImageView cardImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.card_title;
            AppCompatTextView cardTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (cardTitle == null) {
                break missingId;
            }
            id = R.id.create_card;
            AppCompatTextView createCard = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (createCard == null) {
                break missingId;
            }
            id = R.id.loyalty_description;
            AppCompatTextView loyaltyDescription = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (loyaltyDescription == null) {
                break missingId;
            }
            id = R.id.more_about_card;
            AppCompatTextView moreAboutCard = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (moreAboutCard == null) {
                break missingId;
            }
            return new NoLoyalityCardBinding((CardView) view, addCard, bindCard,cardImage, cardTitle,
                    createCard, loyaltyDescription, moreAboutCard);
        }
        // getResources().getResourceName turns the integer ID into its full package:type/entry
        // name for the message; it throws Resources.NotFoundException if the ID is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
