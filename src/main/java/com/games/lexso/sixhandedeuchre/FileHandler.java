/*
 * Reads packaged data through the Context passed to the constructor. Raw resources come back as
 * open streams that the caller must close, and asset files come back as whole strings.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHandler {
	
	Context context;
	AssetManager assets;
	

	//reads a raw resource as an inputstream
	public InputStream readResource(int resourceID) throws IOException 
	{
		return context.getResources().openRawResource(resourceID);	
	}
	
	//reads an asset file line by line into a string
	public String readFileToString( String fileName) throws IOException
	{
		StringBuilder returnValue = new StringBuilder();
		InputStream is = assets.open(fileName);
		InputStreamReader fr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(fr);
		try
		{
			// Every line, the last included, gets a trailing '\n', so "\r\n" endings come back as
			// "\n" and an empty file gives an empty string.
			for(String line; (line = br.readLine()) != null; )
			{
				returnValue.append(line);
				returnValue.append('\n');
			}
		}
		finally
		{
			br.close();
			fr.close();
			is.close();
		}
		return returnValue.toString();
	}

	public FileHandler(Context c)
	{
		context = c;
		assets = c.getAssets();
		
	}
}
