package ru.torletor.lentochka.payment.presentation;

/**
 * Card entry form state. Only the typed fields and the focus flag are writable here. Progress,
 * errors, the email toggle and the validations are read-only.
 */
public interface InputState {

    String getCardNumber();

    void setCardNumber(String cardNumber);

    String getCardExpiryDate();

    void setCardExpiryDate(String cardExpiryDate);

    String getCvc();

    void setCvc(String cvc);

    String getCardHolder();

    void setCardHolder(String cardHolder);

    String getEmail();

    void setEmail(String email);

    boolean isProgress();

    String getGeneralError();

    boolean getShouldShowEmail();

    boolean isNeedRequestFocus();

    void setNeedRequestFocus(boolean isNeedRequestFocus);

    String getDescription();

    ValidationState getCardNumberValidation();

    ValidationState getCardExpiryDateValidation();

    ValidationState getCvvValidation();

    ValidationState getCardHolderValidation();

    ValidationState getEmailValidation();
}
