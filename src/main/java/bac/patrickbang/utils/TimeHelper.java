package bac.patrickbang.utils;

/**
 * Measures the time since it was made or last reset.
 */
public class TimeHelper {
	private long last = System.currentTimeMillis();
	
	public boolean hasReached(long ms){
		return System.currentTimeMillis() - last >= ms;
	}
	
	public void reset(){
		last = System.currentTimeMillis();
	}
}
