// Stand-in for the licence library: the details of an error.
package com.hp.autopassj.exception;

public class ErrorDetails {
	private String m_errorMessage;
	private String m_customMessage;

	public ErrorDetails(String errorMessage, String customMessage)
	{
		m_errorMessage = errorMessage;
		m_customMessage = customMessage;
	}

	public String getErrorMessage()
	{
		return m_errorMessage;
	}

	public String getCustomMessage()
	{
		return m_customMessage;
	}
}
