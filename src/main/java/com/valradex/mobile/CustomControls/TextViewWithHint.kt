package com.valradex.mobile.CustomControls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valradex.mobile.R
import com.valradex.mobile.core.gui.databinding.TextViewWithHintBinding

/**
 * The layout root is inflated without a parent and then added as a child, so this view wraps one
 * extra level.
 */
class TextViewWithHint(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var _binding: TextViewWithHintBinding? = null
    private val binding get() = _binding!!

    /**
     * Reads from the inflated TextView. It relies on init having assigned _binding, which is
     * always true after construction.
     */
    fun getText(): String {
        return binding.text.text.toString()
    }
    
    fun setText(text: String){
        binding.text.text = text
    }

    init {
        // Получаем текущий контекст и атрибуты макета для обработки кастомных атрибутов
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextViewWithHint, // Получаем массив кастомных атрибутов TextViewWithHint
            0, 0)
        // Создаем новый LayoutParams с параметрами ширины и высоты MATCH_PARENT
        val layoutParams: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        // Устанавливаем LayoutParams для данной кастомной вьюхи
        setLayoutParams(layoutParams)

        // Создаем инфлатер на основе контекста, получая его через getSystemService
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Подключаем layout на основе биндинга, соответствующего вашему макету, в данном случае TextViewWithHintBinding
        _binding = TextViewWithHintBinding.inflate(inflater)

        // Делаем корень созданного макета такой же шириной и высотой,
        // как и эта кастомная вьюха
        binding.root.setLayoutParams(layoutParams)

        // наш биндинг (наш созданный layout) добавляем в данную кастомную вьюху как дочернее представление
        // binding.root - это рутовое представление корневого макета, который мы подключили на основе биндинга
        addView(binding.root)

        // Устанавливаем значения для TextView в пользовательском лейауте, используя значения из атрибутов
        binding.hint.text = typedArray.getText(R.styleable.TextViewWithHint_csh_hint)
        // If csh_hint or csh_text is missing, getText returns null and the TextView shows no text.
        binding.text.text = typedArray.getText(R.styleable.TextViewWithHint_csh_text)
        typedArray.recycle()
    }

}
