// Stand-in for the licence library: it installs no licence and refuses every one.
package com.hp.autopassj.core;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.ErrorDetails;

import java.util.Properties;

public class AutopassJ {
	private Properties m_properties;

	public AutopassJ(Properties properties, Object arg1, Object arg2, Object arg3)
	{
		m_properties = properties;
	}

	public void installInstantOnLicense() throws AutopassJException
	{
		throw new AutopassJException(new ErrorDetails("InstantOn license was not installed",
			"License file " + m_properties.getProperty("autopassj.license.file") + " was refused"));
	}
}
