/*
 * Saves files into the upload folder under the web root and opens them again by name. Every path
 * goes through resolveLocalFile, which builds it from WEB_REAL_PATH plus LOCAL_PATH. That value
 * must already be set at startup.
 */
package com.velnenor.openplatform.showcase.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

public class UploadFileUtil {

	public static String REMOTE_PATH="http://www.file.com/";
	/**
	 * 本地上传目录，相对于Web根路径
	 */
	public static String LOCAL_PATH="/upload/";
	/**
	 * 文件下载路径
	 */
	public static String DOWNLOAD_PATH="/download.action";
	
	/**
	 * 
	 * @param file
	 * @param saveFileName 保存的文件名称，如果为空，将使用当前时间戳
	 * @return 返回保存的文件名，如果传入saveFileName,返回就是saveFileName,否则为新生成的文件名
	 * @throws IOException
	 */
	public static String  uploadFileToLocal(File file,String saveFileName) throws IOException{
		
		// Without a given name, the current time in milliseconds becomes the file name.
		String key = System.currentTimeMillis()+"";
		if(saveFileName!=null){
			key=saveFileName;
		}
		// copyFile replaces any file that already has the same name.
		FileUtils.copyFile(file, resolveLocalFile(key));
		
		return key;
	}
	
	public static String uploadFileToLocal(InputStream inputStream,String saveFileName) throws IOException{
		
		String key = System.currentTimeMillis()+"";
		if(saveFileName!=null){
			key=saveFileName;
		}		
		FileUtils.copyInputStreamToFile(inputStream, resolveLocalFile(key));
		return key;
	}
	
	public static InputStream downloadFile(String saveFileName) throws IOException{
		return FileUtils.openInputStream(resolveLocalFile(saveFileName));
	}
	
	/**
	 * Both paths are made canonical before they are compared, so ".." segments are resolved. A
	 * name such as "../x" lands outside the upload folder and is rejected. So is a name that
	 * resolves to the folder itself, such as ".".
	 */
	private static File resolveLocalFile(String fileName) throws IOException{
		File baseDir = new File(FileConstants.WEB_REAL_PATH+LOCAL_PATH).getCanonicalFile();
		File target = new File(FileConstants.WEB_REAL_PATH+LOCAL_PATH+fileName).getCanonicalFile();
		if(target.equals(baseDir)||!target.toPath().startsWith(baseDir.toPath())){
			throw new IOException("Invalid file name: "+fileName);
		}
		return target;
	}
	

}
