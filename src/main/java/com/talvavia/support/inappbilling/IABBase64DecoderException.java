/*
 * Checked exception carrying an optional message; both constructors only pass through to
 * Exception.
 */
package com.talvavia.support.inappbilling;

/**
 * Exception for Base64 decoding errors.
 */
public class IABBase64DecoderException extends Exception
{

	private static final long serialVersionUID = 1L;

	public IABBase64DecoderException() {}

	public IABBase64DecoderException(String s)
	{
		super(s);
	}

}
