/*
 * Holds the article titles as two static, fixed-size lists that callers look up by the same index:
 * Russian in titles and English in titles_en. Both are built once with Arrays.asList when the
 * class is first loaded, so set replaces an entry but add or remove throws
 * UnsupportedOperationException. The fields are public and not final, so any code can also swap
 * either whole list, which changes what every later lookup returns.
 */
package rendania.ru.tadzvid;

import java.util.Arrays;
import java.util.List;

/**
 * Two parallel title lists indexed by position. Entry i of titles_en is the English form of entry
 * i of titles.
 */
public class data1 {
    public static List<String> titles = Arrays.asList(" Как запомнить навсегда?", // 0 номер
            "Запоминание:  Учить чаще, но меньше",
            "Запоминание:   Будьте активны — мозг учиться только когда тело пытается делать на практике",
            "Запоминание:   Почему многие приложения для улучшения памяти не работают?",
            "Запоминание:    Какой образ жизни вести?",
            "Запоминание:    В каком виде информация лучше запоминается?",
            "Запоминание:  что тренирует  память как мышцы?", "  Лучший способ  запоминания. ",
            "Запоминание:   2 причина почему забывание важно для заучивания",
            "Запоминание: Нужен сбой чтобы улучшить обучение ",
            "Сколько времени нужно любому подготовиться чтобы выступать в чемпионате по запоминанию?",
            "Как запоминать, списки продуктов, имена, номера телефонов",
            "Почему мы не помним простые вещи?",
            "Запоминание: Чем заменить рафинированный сахар (печенье, конфеты) для памяти?",
            "Запоминание: Почему обучение происходит не так эффективно",
            "Запоминание: Мотивация на запоминание",
            "Запоминание: 1  Причина почему не можем запомнить",
            "Запоминание на всегда. 2 схема",
            "Запоминание через группировку",
            "Запоминание — 1 совет внимание",
            "Запоминание через движение",
            "Запоминание с помощью дофамина",
            "Хотите улучшить память? Ешьте... яйца всмятку!",
            "Улучшение памяти через обоняние",
            "Запоминание: Чаще меняйте обстановку",
            "Запоминание Говорите вслух ",
            "Память: Закон предшествующих знаний\u00a0",
            " Память: Закон впечатлений",
            "Память: интервальный эффект  ",
            "Запоминание: Запоминаем в 9 быстрее",
            "Запоминание:  Привязать информацию к собственному жизненному опыту",
            "Учим язык. №1 Почему обязательно нужно учить слова с контекстом?",
            "Правило пяти минут",
            " Не зубрите правила — учите",
            "Чтобы правильно расставить приоритеты, нужно ответить на два вопроса.",
            "2 части из которых состоит любой язык"
    );

    public static List<String> titles_en = Arrays.asList("How to remember forever?",
            "Remembering: Learn more often, but less",
            "Remembering: Be active - the brain learns only when the body tries to do in practice",
            "Remembering: Why do many memory enhancement applications fail?",
            "Remembering: What lifestyle to lead?",
            "Memorization: In what form is information better remembered?",
            "Memorization: what trains memory as muscles?", "The best way to remember.",
            "Memorization: 2 reason why forgetting is important for memorization",
            "Memorization: Need a glitch to improve learning",
            "How much time does anyone need to prepare to compete in the memorization championship?",
            "How to remember, product lists, names, phone numbers",
            "Why don't we remember simple things?",
            "Remembering: How to replace refined sugar (cookies, sweets) for memory?",
            "Remembering: Why Learning Is Not So Effective", "Remembering: Motivation to remember",
            "Remembering: 1 Reason why we cannot remember", "Remembering forever.\u00a02 circuit", "Group memorization",
            "Remembering - 1 Tip Attention", "Memorization through movement", "Dopamine Memorization",
            "Want to improve your memory?\u00a0Eat ... soft-boiled eggs!",
            "Improving memory through the sense of smell", "Remember: Change your environment more often",
            "Memorization speak out loud", "Memory: Law of Prior Knowledge\u00a0", "Memory: The Law of Impressions",
            "Memory: Interval Effect", "Memorization: Memorize 9 faster",
            "Remembering: Bind information to your own life experience",
            "Learning a language.\u00a0\u21161 Why is it necessary to learn words with context?",
            "Five minutes rule");
}
