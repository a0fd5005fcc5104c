/*
 * Runs every SceneAction's execute on AsyncTask's background thread. It then calls complete on
 * each one in onPostExecute, which runs on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

public final class ActionLoadTask extends AsyncTask {
	private SceneAction[] actions;
	
	@Override
	protected final Object doInBackground(Object... params) {		
		this.actions = java.util.Arrays.copyOf(params, params.length, SceneAction[].class);
		
		for (SceneAction action: this.actions)
			action.execute();
		
		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		for (SceneAction action: this.actions)
			action.complete();
	}
}
