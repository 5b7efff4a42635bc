/*
 * Defines a component contract: a Factory builds an agreements component from a document type and
 * name, and the component exposes a ViewModel with no members.
 */
package com.torletor.platform.auth.agreements;

public interface AgreementsComponent {
    ViewModel getViewModel();

    interface Factory {
        AgreementsComponent create(String documentType, String documentName);
    }

    interface ViewModel {}
}
