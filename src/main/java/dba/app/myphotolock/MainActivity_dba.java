/*
 * Start screen with one action: the background button opens myphoto_Activity_dba with no data or
 * flags and expects no result; that screen's done button later comes back here.
 */
package dba.app.myphotolock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity_dba extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_dba);

		findViewById(R.id.btn_background).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(MainActivity_dba.this, myphoto_Activity_dba.class));
			}
		});
	}
}
