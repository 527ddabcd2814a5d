// Stand-in for the licence library: the error it throws.
package com.hp.autopassj.exception;

public class AutopassJException extends Exception {
	private ErrorDetails m_details;

	public AutopassJException(ErrorDetails details)
	{
		super(details.getErrorMessage());
		m_details = details;
	}

	public ErrorDetails getAutopassJErrorDetails()
	{
		return m_details;
	}
}
