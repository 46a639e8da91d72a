package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * User centre response; state "1" means success.
 */
public class ForumPersonal implements Serializable {

    public String state;
    public ForumPersonalInfo data;

}
