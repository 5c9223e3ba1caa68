package com.valradex.mobile.gui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.R
import com.valradex.mobile.core.gui.databinding.EducationAnimationWithTextBinding

class EducationAnimationWithText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Kept as a field because onVisibilityChanged reads the file name attribute again after init.
     */
    private val typedArray = context.theme.obtainStyledAttributes(attrs,R.styleable.EducationAnimationWithText,0,0)
    private var _binding: EducationAnimationWithTextBinding? = null
    private val binding get() = _binding!!

    init {
        // Создаем новый LayoutParams с параметрами ширины и высоты MATCH_PARENT
        val layoutParams: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Устанавливаем LayoutParams для данной кастомной вьюхи
        setLayoutParams(layoutParams)

        // Создаем инфлатер на основе контекста, получая его через getSystemService
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Подключаем layout на основе биндинга, соответствующего вашему макету, в данном случае EducationAnimationWithTextBinding
        _binding = EducationAnimationWithTextBinding.inflate(inflater)

        // Делаем корень созданного макета такой же шириной и высотой,
        // как и эта кастомная вьюха
        binding.root.setLayoutParams(layoutParams)

        // наш биндинг (наш созданный layout) добавляем в данную кастомную вьюху как дочернее представление
        // binding.root - это рутовое представление корневого макета, который мы подключили на основе биндинга
        addView(binding.root)

        // Применяем значения кастомных атрибутов к анимации и тексту
        binding.anim.layoutParams.width = typedArray.getDimension(R.styleable.EducationAnimationWithText_csml_width, 0f).toInt()
        // Width and height default to 0f, so the animation has zero size if csml_width or
        // csml_height is missing.
        binding.anim.layoutParams.height = typedArray.getDimension(R.styleable.EducationAnimationWithText_csml_height, 0f).toInt()
        binding.text.text = typedArray.getText(R.styleable.EducationAnimationWithText_csml_text)
        // Speed defaults to 1f when csml_speed is absent.
        binding.anim.setSpeed(typedArray.getFloat(R.styleable.EducationAnimationWithText_csml_speed, 1f))
        // The image folder is set before setAnimation, so the file loaded next looks for its
        // images under "images/".
        binding.anim.setImageAssetsFolder("images/")
        typedArray.getString(R.styleable.EducationAnimationWithText_csml_fileName)?.let(binding.anim::setAnimation)
    }


    /**
     * This also runs when an ancestor's visibility changes (changedView may be a parent). The
     * animation is reloaded from the attribute each time this view becomes visible.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE){
            typedArray.getString(R.styleable.EducationAnimationWithText_csml_fileName)?.let(binding.anim::setAnimation)
        }
    }
}
