/*
 * Command-line installer for an InstantOn license that takes three paths: a PD file, a data
 * directory and a license file. Each path must be non-blank and must already exist, or the tool
 * prints usage and exits with status 0. The constructor validates the arguments, then opens an
 * appending log at dataDir/log/IOInstaller.log. main then calls InstallInstantOn, which passes the
 * paths to AutopassJ as properties and logs the outcome, and finally cleanFile.
 */
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.ErrorDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

public class AutopassJIOInstaller {
	private PrintStream ps = null; 
	private String FILESEPERATOR = File.separator;
	private File logFile = new File("");
	private FileOutputStream fOut = null;
	private String m_pdfFile;
	private String m_dataDir;
	private String m_licFile;
	
	public AutopassJIOInstaller(String[] args)
	{
		// Validation must come first because it sets m_dataDir, which initLog reads.
		validateCmdParam(args);
		initLog(m_dataDir);
	}
	
	private void validateCmdParam(String[] args)
	{
		// Validation runs before the log exists, so this failure reaches only the console.
		if( (args.length != 3) || (args[0] == null) || (args[1] == null) || (args[2] == null) )
		{
			System.out.println("Please enter Valid command line parameters");
			System.out.println("Usage : java -jar AutopassJIOInstaller.jar <PDF path> < Data Directory> <LicFile Path>");
			cleanFile();
			System.exit(0);
		}
		else
		{
			m_pdfFile = args[0];
			m_dataDir = args[1];
			m_licFile = args[2];
			
			validateArg(m_pdfFile);
			validateArg(m_dataDir);
			validateArg(m_licFile);
		}
	}
	private void validateArg(String argStr)
	{
		String argParam = argStr.trim();
		File checkFile = new File(argParam);
		
		// Only the trimmed text is checked here, while the stored field keeps any surrounding
		// spaces.
		if( (argParam.length()==0) || (!checkFile.exists()) )
		{
			if (argParam.length()==0)
			{
				System.out.println("Empty string is not allowed, Please provide valid parameter");
			}
			else
			{
				System.out.println(argParam+" does not exist, Please provide valid parameter");
			}
			System.out.println("Usage : java -jar AutopassJIOInstaller.jar <PDF path> < Data Directory> <LicFile Path>");
			cleanFile();
			System.exit(0);
		}
		
	}
	
	public void InstallInstantOn()
	{
		// Set users properties
		Properties properties = new Properties();
		Calendar today = new GregorianCalendar(); 
		
		logMessage("=====================" + today.getTime().toString() + "=====================");
		logMessage( "Installing InstanatOn License..." );
		
		properties.put("autopassj.pd.file.path",m_pdfFile);
		properties.put("autopassj.data.dir",m_dataDir);
		properties.put("autopassj.license.file",m_licFile);
		
		try {
			AutopassJ autopass = new AutopassJ(properties, null, null, null);
			// An AutopassJException is caught and only logged, so main still goes on to cleanFile
			// and exits normally.
			autopass.installInstantOnLicense( );
			logMessage("InstantOn License installed Successfully");
		} catch ( AutopassJException e ) {
			/* Report the error */
			ErrorDetails err = e.getAutopassJErrorDetails( );
			logMessage("Error : "+err.getErrorMessage());
			logMessage("Error : "+err.getCustomMessage());
		}
	}
	 
	private void initLog(String argDataDir)
	{
		String logFileName = null;
		try {
			File DataDir = new File(argDataDir);
			if( DataDir.isDirectory() )
			{
				File logDir = new File( DataDir.getAbsolutePath() + FILESEPERATOR +"log");
				if( !logDir.isDirectory() )
				{
					// If mkdir fails, the FileOutputStream below throws FileNotFoundException,
					// which the catch block turns into an exit.
					logDir.mkdir();
				}
				logFileName = logDir.getAbsolutePath()+ FILESEPERATOR + "IOInstaller.log";
				logFile  = new File(logFileName);
				// Opened in append mode, so each run adds its own dated block to the same log
				// file.
				fOut = new FileOutputStream(logFile,true);
				ps = new PrintStream(fOut);
			}
			else
			{
				
				System.out.println("Data Directory is not valid"+argDataDir);
				cleanFile();
				System.exit(0);

			}
		} catch (FileNotFoundException fnotfoundException) {
			
			System.out.println("Log file "+logFileName+" does not exist");
			cleanFile();
			System.exit(0);

		}
		
	}
	
	private void logMessage(String logMsg)
	{
		// Messages are silently dropped whenever no stream is set, as after cleanFile.
		if (ps != null)
		{
			ps.println(logMsg);

		}
	}
	
	private void cleanFile()
	{
		 // Only the references are cleared here, so any later logMessage call writes nothing.
		 if (logFile != null)
		 {
			 logFile = null ;
		 }
		 if (fOut != null)
		 {
			 fOut = null;
		 }
		 if (ps != null)
		 {
			 ps = null;
		 }
			
	}
	
	public static void main(String[] args) {
		AutopassJIOInstaller apjInstaller = new AutopassJIOInstaller(args);
		apjInstaller.InstallInstantOn();
		apjInstaller.cleanFile();
		
	    }
}
