package ru.lorrator.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.lorrator.core.R;

import timber.log.Timber;

/**
 * при внедрении необходимо установить SortingState при помощи метода setSortingState
 * Также класс должен имплементировать интерфейс {@link SortingView.SortChangeListener}
 * чтобы обрабатывать изменения порядка сортировки.
 */
public class SortingView extends LinearLayout {
    public SortingState sortingState; //хранит текущее состояние сортировки
    public SortChangeListener listener; //интерфейс для оповещения об изменении состояния сортировки
    public String sortingPlace; //строка для обозначения контекста использования сортировки
    public Context mContext;
    public TextView sortingViewButtonSortByPopular;
    public TextView sortingViewButtonSortByAlphabet;
    public TextView sortingViewButtonSortByPriceAsc;
    public TextView sortingViewButtonSortByPriceDesc;
    public TextView sortingViewButtonSortByDiscount;


    public SortingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as the parent attaches the layout's children here, so the
        // findViewById calls below find the buttons.
        View.inflate(context, R.layout.layout_sorting, this);

        sortingViewButtonSortByPopular = findViewById(R.id.sortingViewButtonSortByPopular);
        sortingViewButtonSortByPopular.setOnClickListener(v -> {
            // The highlight changes before the state is saved, so it moves even when the sort
            // method below only logs an exception.
            setEnable((TextView) v);
            sortByPopular();
        });

        sortingViewButtonSortByAlphabet = findViewById(R.id.sortingViewButtonSortByAlphabet);
        sortingViewButtonSortByAlphabet.setOnClickListener(v -> {
            setEnable((TextView) v);
            sortAlphabet();
        });

        sortingViewButtonSortByPriceAsc = findViewById(R.id.sortingViewButtonSortByPriceAsc);
        sortingViewButtonSortByPriceAsc.setOnClickListener(v -> {
            setEnable((TextView) v);
            sortPriceAsc();
        });

        sortingViewButtonSortByPriceDesc = findViewById(R.id.sortingViewButtonSortByPriceDesc);
        sortingViewButtonSortByPriceDesc.setOnClickListener(v -> {
            setEnable((TextView) v);
            sortPriceDesc();
        });

        sortingViewButtonSortByDiscount = findViewById(R.id.sortingViewButtonSortByDiscount);
        sortingViewButtonSortByDiscount.setOnClickListener(v -> {
            setEnable((TextView) v);
            sortByDiscount();
        });
    }

    /**
     * метод для назначения listener
     *
     * @param listener интерфейс для взаимодействия с внешним кодом,
     *                 через который сортировка сообщает об изменении порядка.
     */
    public void setOnSortingChangeListener(SortChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Метод активирующий ту сортировку, которая сейчас выбрана для текущего sortingPlace
     *
     * @param type объект, из которого взято текущее состояние сортировки
     */
    public void setSortingState(SortingState type, String place) {
        this.sortingState = type;
        this.sortingPlace = place;
        // Codes 0 to 4 stand for popular, alphabet, price ascending, price descending and
        // discount. The sort methods below write the same codes.
        int sortingMethodCurrent = type.getSortingState(place);

        // A code outside 0 to 4 matches no case, so whatever highlight was already there stays.
        switch (sortingMethodCurrent) {
            case 0:
                setEnable(sortingViewButtonSortByPopular);
                break;
            case 1:
                setEnable(sortingViewButtonSortByAlphabet);
                break;
            case 2:
                setEnable(sortingViewButtonSortByPriceAsc);
                break;
            case 3:
                setEnable(sortingViewButtonSortByPriceDesc);
                break;
            case 4:
                setEnable(sortingViewButtonSortByDiscount);
                break;
        }
    }

    public SortingState getSortingState() {
        return sortingState;
    }

    /**
     * клик по кнопки "По популярности"
     */
    public final void sortByPopular() {
        // The state is saved before the listener is called, so with no listener set the new state
        // is kept. Without a prior setSortingState call, sortingState is null and the exception is
        // only logged.
        try {
            sortingState.setSortingState(0, sortingPlace);
            listener.onSortChanged();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    /**
     * клик по кнопки "По алфавиту"
     */
    public final void sortAlphabet() {
        try {
            sortingState.setSortingState(1, sortingPlace);
            listener.onSortChanged();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    /**
     * клик по кнопки "Сначала дешевле"
     */
    public final void sortPriceAsc() {
        try {
            sortingState.setSortingState(2, sortingPlace);
            listener.onSortChanged();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    /**
     * клик по кнопки "Сначала дороже"
     */
    public final void sortPriceDesc() {
        try {
            sortingState.setSortingState(3, sortingPlace);
            listener.onSortChanged();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    /**
     * клик по кнопке сортировки по скидке
     */
    public final void sortByDiscount() {
        try {
            sortingState.setSortingState(4, sortingPlace);
            listener.onSortChanged();
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    /**
     * метод деактивации всех кнопок сортировки
     */
    public final void clearSelection() {
        // This only recolours the buttons. The saved sorting state is left as it is.
        setDisable(sortingViewButtonSortByPopular);
        setDisable(sortingViewButtonSortByAlphabet);
        setDisable(sortingViewButtonSortByPriceAsc);
        setDisable(sortingViewButtonSortByPriceDesc);
        setDisable(sortingViewButtonSortByDiscount);
    }

    private void setDisable(TextView item) {
        item.setTextColor(ContextCompat.getColor(mContext, R.color.styleLightGrayBlue));
    }

    private void setEnable(TextView item) {
        // Clearing first leaves exactly one button in the active colour.
        clearSelection();
        item.setTextColor(ContextCompat.getColor(mContext, R.color.styleLightActive));
    }

    /**
     * Интерфейс, методы которого вызываются при нажатии одной из клавиш сортировки
     */
    public interface SortChangeListener {
        void onSortChanged();
    }
}
