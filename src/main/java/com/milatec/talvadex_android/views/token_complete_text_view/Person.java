/*
 * Holds one recipient's name and email. toString returns only the name, so any view that renders a
 * Person as text shows the name and never the email.
 */
package com.milatec.talvadex_android.views.token_complete_text_view;

import java.io.Serializable;

/**
 * One recipient of a message.
 */
public class Person implements Serializable {
    private final String name;
    private final String email;

    public Person(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return name;
    }
}
