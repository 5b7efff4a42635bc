package ru.eltebex.chat_sdk.data.repository._extra;

import ru.eltebex.common_sdk.entity.exceptions.EltebexDataNotFoundException;

public abstract class DataLoader<T> {

    //for cache data for fast access
    //if you have any problems with cache then view saveData and clearData methods
    private T data = null;

    /**
     * Throws instead of returning null when nothing could be loaded.
     */
    public final T getData() throws EltebexDataNotFoundException {
        T data = getDataNullable();
        if (data != null) {
            return data;
        } else {
            throw new EltebexDataNotFoundException("Data not found");
        }
    }

    public final T getDataNullable() {
        // A null load is not kept, so loadData runs again on every call until it returns non-null.
        if (data == null) {
            data = loadData();
        }
        return data;
    }

    /**
     * Setting null clears the stored data instead of saving it.
     */
    public final void setData(T data) {
        this.data = data;
        if (data != null) {
            saveData(data);
        } else {
            clearData();
        }
    }

    public abstract T loadData();

    public abstract void saveData(T data);

    public abstract void clearData();
}
