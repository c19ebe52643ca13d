/*
 * Checked exception for platform failures. Its four constructors only pass a message and/or a
 * cause to Exception and add no state. The facade relies on it being an Exception so that the
 * facade's catch block handles it.
 */
package com.sylarix.zbxvat.dto.custom;

public class VatPlatFormException extends Exception {
    private static final long serialVersionUID = 1L;

    public VatPlatFormException(String message) {
        super(message);
    }

    public VatPlatFormException() {
        super();
    }

    public VatPlatFormException(String message, Throwable cause)
    {
        super(message,cause);
    }

    public VatPlatFormException(Throwable cause)
    {
        super(cause);
    }

}
