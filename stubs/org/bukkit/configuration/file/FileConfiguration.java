// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A flat YAML file: its values, and defaults that getBoolean falls back on. */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	
	public FileConfiguration(File file){
		this.file = file;
		if(file.exists()){
			try(InputStream in = new FileInputStream(file)){
				Map<String, Object> read = new Yaml().load(in);
				if(read != null)values.putAll(read);
			}catch(IOException e){
				throw new IllegalStateException("Cannot load " + file, e);
			}
		}
	}
	
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	
	/** Bukkit keeps these in a FileConfigurationOptions; here they are the configuration's own. */
	public FileConfiguration options(){
		return this;
	}
	
	/** When set, save writes the defaults that the file lacks. */
	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}
	
	public boolean getBoolean(String path){
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return Boolean.TRUE.equals(value);
	}
	
	public void save() throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>(values);
		if(copyDefaults){
			for(Map.Entry<String, Object> d : defaults.entrySet())if(!out.containsKey(d.getKey()))out.put(d.getKey(), d.getValue());
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer w = new FileWriter(file)){
			new Yaml(options).dump(out, w);
		}
	}
}
