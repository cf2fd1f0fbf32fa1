/*
 * A small modal that fills its icon, title and description from optional intent extras. It closes
 * on the button or, when close_automatically is set, by itself after three seconds.
 */
package nu.veldezo.sportid.successmodal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nu.veldezo.event_core.databinding.ActivitySuccessModalBinding

class SuccessModalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySuccessModalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (intent.getSerializableExtra("icon") as? Int)?.let { binding.icon.setImageResource(it) }
        // 0 marks a missing extra, since 0 is never a valid resource id, so the view keeps its
        // layout default.
        intent.getIntExtra("title", 0).takeIf { it != 0 }?.let { binding.title.setText(it) }
        intent.getIntExtra("description", 0).takeIf { it != 0 }?.let { binding.description.setText(it) }
        binding.closeButton.setOnClickListener { finish() }

        if (intent.getBooleanExtra("close_automatically", false)) {
            binding.root.postDelayed({ finish() }, CLOSE_DELAY_MILLIS)
        }
    }

    private companion object {
        const val CLOSE_DELAY_MILLIS = 3000L
    }
}
