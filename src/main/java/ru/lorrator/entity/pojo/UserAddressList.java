/*
 * Holds a user's addresses in a list that starts empty.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAddressList implements Serializable {
    public List<UserAddress> UserAddressList = new ArrayList<>();
}
