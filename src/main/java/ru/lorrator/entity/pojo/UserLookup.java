/*
 * Response body with a public list of users found, plus the errors passed to the base body.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserLookup extends Utkoresponse.BaseBody implements Serializable {
    public ArrayList<User> UserList;

    public UserLookup(ArrayList<User> userList, Utkerror[] errors) {
        super(errors);
        UserList = userList;
    }
}
