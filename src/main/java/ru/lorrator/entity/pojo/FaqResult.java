/*
 * Pairs a parsed Faq with an error array kept by the base body; both are fixed at construction.
 */
package ru.lorrator.entity.pojo;

/**
 * Контейнер для данных со страницы FAQ
 *
 */
public final class FaqResult extends Utkoresponse.BaseBody {
    private final Faq faq;

    public FaqResult(Faq faq, Utkerror[] errors) {
        super(errors);
        this.faq = faq;
    }

    public final Faq getFaq() {
        return faq;
    }
}
